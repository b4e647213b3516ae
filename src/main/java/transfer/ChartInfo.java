package transfer;

import lombok.Data;

/**
 * One chart entry; time is ISO-8601 instant text, as Instant.parse reads it.
 */
@Data
public class ChartInfo {
    /**
     * Stays null on an entry whose time was never set.
     */
    private String time;
}
