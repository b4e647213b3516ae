/*
 * Holds time-stamped ChartInfo entries relative to a project start and returns the entry in effect
 * a given number of seconds after that start. Adding and lookup are synchronized on the instance.
 */
package transfer;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class ChartInfoList {
    List<ChartInfo> infoList;
    Instant projectStart;

    /**
     * start must be ISO-8601 instant text such as "2020-01-01T10:00:00Z", or Instant.parse throws.
     */
    public ChartInfoList(String start) {
        infoList = new ArrayList<>();
        this.projectStart = Instant.parse(start);
    }

    public ChartInfoList(List<ChartInfo> infoList, String start) {
        this.infoList = infoList;
        this.projectStart = Instant.parse(start);
    }

    public synchronized void addToInfoList(ChartInfo info) {
        infoList.add(info);
    }

    /**
     * Scans in list order and returns the last entry not after start + time, assuming the entries
     * are sorted ascending. With start 10:00:00, entries at 10:00:05 and 10:00:20, and time = 10,
     * it returns the 10:00:05 entry. An empty list, or a first entry already later than that
     * moment, yields a new empty ChartInfo.
     */
    public synchronized ChartInfo getInfoList(long time) {
        ChartInfo x = new ChartInfo();
        for (ChartInfo cv: infoList) {
            if (Instant.parse(cv.getTime()).isAfter(projectStart.plusSeconds(time))) {
                return x;
            } else {
                x = cv;
            }
        }
        return x;
    }
}
