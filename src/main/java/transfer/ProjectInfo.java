/*
 * Keeps, for each ServiceType, a list of per-service FilesList groups, together with a running
 * maximum project length and a count of added files. The constructor creates a list for every enum
 * value, and the Env_Cam list starts with a "patientMonitor" group. Files arrive through
 * addToInfoList, which finds or creates the group for the file's service name and places that
 * group at the end of its type's list.
 */
package transfer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class ProjectInfo {
    private String projectStart;
    private AtomicLong projectLength = new AtomicLong(0);
    private AtomicInteger totalFiles = new AtomicInteger(0);

    /**
     * The constructor fills a key for every ServiceType and the map is not restructured
     * afterwards, so map.get(type) never returns null for a real enum value.
     */
    private Map<ServiceType, CopyOnWriteArrayList<FilesList>> map = new HashMap<>();

    public ProjectInfo() {
        for (ServiceType t : ServiceType.values()) {
            CopyOnWriteArrayList<FilesList> camList = new CopyOnWriteArrayList<>();
            if (t == ServiceType.Env_Cam) {
                camList.add(new FilesList("patientMonitor"));
            }

            map.put(t, camList);
        }
    }

    private Optional<FilesList> getFromInfoList(ServiceType type, String name) {
        return map.get(type).stream().filter(x -> Objects.equals(x.getServiceName(), name)).findFirst();
    }

    /**
     * Synchronized so the find-remove-add sequence is not interleaved with other calls to this
     * method. Removing and re-adding moves the group to the end of its list. totalFiles rises even
     * when the group rejects the file as a duplicate.
     */
    synchronized void addToInfoList(ServiceType type, FileInfo fileInfo) {
        FilesList v;
        Optional<FilesList> videoOpt = getFromInfoList(type, fileInfo.getServiceName());
        if (videoOpt.isPresent()) {
            v = videoOpt.get();
            map.get(type).remove(v);
        } else {
            v = new FilesList(fileInfo.getServiceName());
        }

        v.addToFileJSONInfoList(fileInfo);

        // Only raises the maximum: if the current value is 120 and this group reports 90, it stays
        // 120.
        if (v.getProjectLength() > projectLength.get()) {
            projectLength.set(v.getProjectLength());
        }

        map.get(type).add(v);
        totalFiles.incrementAndGet();
    }

    /**
     * Returns the live CopyOnWriteArrayList, so callers can iterate it while files are being
     * added.
     */
    public List<FilesList> getList(ServiceType type) {
        return map.get(type);
    }


    public void setProjectStart(String projectStart) {
        this.projectStart = projectStart;
    }

    public String getProjectStart() {
        return this.projectStart;
    }

    /**
     * Returns the AtomicLong itself rather than its value, so callers can read later updates or
     * change it.
     */
    public AtomicLong getProjectLength() {
        return projectLength;
    }

    public AtomicInteger getTotalFiles() {
        return totalFiles;
    }
}
