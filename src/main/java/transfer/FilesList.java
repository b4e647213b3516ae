/*
 * Groups FileInfo entries under one service name and finds the file that covers a given time.
 * Equality and hash code depend only on the service name.
 */
package transfer;

import java.util.List;
import java.util.Optional;
import java.util.concurrent.CopyOnWriteArrayList;

import lombok.Data;

@Data
public class FilesList {
    private long projectLength;
    private String serviceName;
    private CopyOnWriteArrayList<FileInfo> fileInfoList;

    public FilesList(String serviceName) {
        this.serviceName = serviceName;
        fileInfoList = new CopyOnWriteArrayList<>();
    }

    /**
     * projectLength is overwritten with this file's end time even when the file is a duplicate or
     * ends earlier than files already added. addIfAbsent rejects entries that are equal by
     * FileInfo.equals and returns false for them.
     */
    public boolean addToFileJSONInfoList(FileInfo fileInfo) {
        projectLength = fileInfo.getTimeEnd();
        return fileInfoList.addIfAbsent(fileInfo);

    }

    public List<FileInfo> getList() {
        return fileInfoList;
    }

    /**
     * Returns the first file in insertion order whose inTime accepts the time; if none matches,
     * the result is empty.
     */
    public Optional<FileInfo> getVideoByTime(long time) {
        return fileInfoList.stream().filter(x -> x.inTime(time)).findFirst();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        FilesList other = (FilesList) obj;
        if (serviceName == null) {
            if (other.serviceName != null)
                return false;
        } else if (!serviceName.equals(other.serviceName))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((serviceName == null) ? 0 : serviceName.hashCode());
        return result;
    }
}
