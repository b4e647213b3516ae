/*
 * Lists the kinds of service the transfer code knows, each with a fixed display label. Each
 * constant overrides projectInfo to pass itself and the given FileInfo to
 * ProjectInfo.addToInfoList, so a caller can file data under the right type by calling
 * type.projectInfo(info, file) with no switch. isVideoServiceType groups four of the constants as
 * video sources. Labels are not unique, so getServiceType cannot be used to find the constant it
 * came from.
 */
package transfer;

public enum ServiceType {
    /**
     * Each constant body passes its own constant to addToInfoList; a new constant must follow the
     * same pattern, since projectInfo is abstract and the enum will not compile without an
     * override.
     */
    Dossier("Dossier service") {
        @Override
        public void projectInfo(ProjectInfo projectInfo, FileInfo fileInfo) {
            projectInfo.addToInfoList(ServiceType.Dossier, fileInfo);
        }
    },
    Env_Cam("Video recording service") {
        @Override
        public void projectInfo(ProjectInfo projectInfo, FileInfo fileInfo) {
            projectInfo.addToInfoList(ServiceType.Env_Cam, fileInfo);
        }
    },
    Lamp_Cam("Lamp") {
        @Override
        public void projectInfo(ProjectInfo projectInfo, FileInfo fileInfo) {
            projectInfo.addToInfoList(ServiceType.Lamp_Cam, fileInfo);
        }
    },
    Lap_Cam("Lap") {
        @Override
        public void projectInfo(ProjectInfo projectInfo, FileInfo fileInfo) {
            projectInfo.addToInfoList(ServiceType.Lap_Cam, fileInfo);
        }
    },
    Pacs("Pacs") {
        @Override
        public void projectInfo(ProjectInfo projectInfo, FileInfo fileInfo) {
            projectInfo.addToInfoList(ServiceType.Pacs, fileInfo);
        }
    },
    Test("Test") {
        @Override
        public void projectInfo(ProjectInfo projectInfo, FileInfo fileInfo) {
            projectInfo.addToInfoList(ServiceType.Test, fileInfo);
        }
    },
    DeviceManager("DeviceManager service") {
        @Override
        public void projectInfo(ProjectInfo projectInfo, FileInfo fileInfo) {
            projectInfo.addToInfoList(ServiceType.DeviceManager, fileInfo);
        }
    },
    CheckList("Checklist application") {
        @Override
        public void projectInfo(ProjectInfo projectInfo, FileInfo fileInfo) {
            projectInfo.addToInfoList(ServiceType.CheckList, fileInfo);
        }
    },
    /**
     * StaffList carries the same label as CheckList, so the two can only be told apart by the
     * constant itself.
     */
    StaffList("Checklist application") {
        @Override
        public void projectInfo(ProjectInfo projectInfo, FileInfo fileInfo) {
            projectInfo.addToInfoList(ServiceType.StaffList, fileInfo);
        }
    },
    PatientInfo("Patient procedure service") {
        @Override
        public void projectInfo(ProjectInfo projectInfo, FileInfo fileInfo) {
            projectInfo.addToInfoList(ServiceType.PatientInfo, fileInfo);
        }
    },
    ProcedureInfo("ProcedureInfo") {
        @Override
        public void projectInfo(ProjectInfo projectInfo, FileInfo fileInfo) {
            projectInfo.addToInfoList(ServiceType.ProcedureInfo, fileInfo);
        }
    },
    Env_Inf("Envinf monitoring service") {
        @Override
        public void projectInfo(ProjectInfo projectInfo, FileInfo fileInfo) {
            projectInfo.addToInfoList(ServiceType.Env_Inf, fileInfo);
        }
    },
    /**
     * Env_Signal shares its label with Env_Inf.
     */
    Env_Signal("Envinf monitoring service") {
        @Override
        public void projectInfo(ProjectInfo projectInfo, FileInfo fileInfo) {
            projectInfo.addToInfoList(ServiceType.Env_Signal, fileInfo);
        }
    },
    Env_Stage("Envinf stage") {
        @Override
        public void projectInfo(ProjectInfo projectInfo, FileInfo fileInfo) {
            projectInfo.addToInfoList(ServiceType.Env_Stage, fileInfo);
        }
    },
    Unidentified("Unidentified") {
        @Override
        public void projectInfo(ProjectInfo projectInfo, FileInfo fileInfo) {
            projectInfo.addToInfoList(ServiceType.Unidentified, fileInfo);
        }
    },
    Log("Log") {
        @Override
        public void projectInfo(ProjectInfo projectInfo, FileInfo fileInfo) {
            projectInfo.addToInfoList(ServiceType.Log, fileInfo);
        }
    },
    Env_PM("Patient monitor service") {
        @Override
        public void projectInfo(ProjectInfo projectInfo, FileInfo fileInfo) {
            projectInfo.addToInfoList(ServiceType.Env_PM, fileInfo);
        }
    };

    /**
     * Display label, set once by the constructor and independent of name(), so valueOf still works
     * only with the constant name, such as "Env_Cam".
     */
    private String serviceType;

    /**
     * Compares by identity, so a null argument returns false rather than throwing; for example,
     * Pacs gives true and Log gives false.
     */
    public static boolean isVideoServiceType(ServiceType s){
        return s == Env_Cam || s == Pacs || s == Lap_Cam || s == Lamp_Cam;
    }
    /**
     * Runs once per constant when the enum is initialised.
     */
    ServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getServiceType() {
        return serviceType;
    }

    /**
     * Abstract, so every constant must supply its own body.
     */
    public abstract void projectInfo(ProjectInfo projectInfo, FileInfo fileInfo);

}
