/*
 * Data carrier for a command with start and stop times, a path, and optional patient and surgery
 * details; Lombok @Data generates the accessors.
 */
package transfer;

import java.beans.ConstructorProperties;
import java.util.List;

import lombok.Data;

import org.apache.log4j.Logger;

@Data
public class HttpCommand {
    private static final  Logger log = Logger.getLogger(HttpCommand.class);
    String startTime;
    String stopTime;
    String path;
    String patient_id;
    String date;
    String diagnosis_name;
    List<String> procedures_names;
    String surgery_type;
    String operating_room;

    /**
     * Fills only the timing and path fields and leaves all case details null.
     */
    public HttpCommand(String startTime, String stopTime, String path) {
     this.startTime = startTime;
     this.stopTime = stopTime;
     this.path = path;
    }

    /**
     * No-argument form for frameworks that build the object first and fill it through setters.
     */
    public HttpCommand() {}

    @ConstructorProperties({"startTime", "stopTime", "path", "patient_id", "date", "diagnosis_name", "procedures_names", "surgery_type", "operating_room"})
    public HttpCommand(String startTime, String stopTime, String path, String patient_id, String date, String diagnosis_name, List<String> procedures_names, String surgery_type, String operating_room) {
        this.startTime = startTime;
        this.stopTime = stopTime;
        this.path = path;
        this.patient_id = patient_id;
        this.date = date;
        this.diagnosis_name = diagnosis_name;
        this.procedures_names = procedures_names;
        this.surgery_type = surgery_type;
        this.operating_room = operating_room;
    }

}
