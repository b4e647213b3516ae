package transfer;

import lombok.Data;

/**
 * One recorded file of a service; timeStart and timeEnd are seconds from the project start.
 */
@Data
public class FileInfo {
    private String serviceName;
    private long timeStart;
    private long timeEnd;

    /**
     * True when time lies within timeStart to timeEnd, both ends included.
     */
    public boolean inTime(long time) {
        // With timeStart 0 and timeEnd 60, times 0 and 60 both match, but 61 does not.
        return time >= timeStart && time <= timeEnd;
    }
}
