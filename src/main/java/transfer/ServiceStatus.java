package transfer;

import java.net.URI;

import lombok.Data;

/**
 * The status of the service at an address.
 */
@Data
public class ServiceStatus {
    /**
     * StatusList.getStatus looks entries up by this address, and the first one added wins.
     */
    private URI address;
    private StatusCode status;
}
