/*
 * Keeps ServiceStatus entries in insertion order and finds one by address; Lombok generates the
 * accessors and a no-argument constructor.
 */
package transfer;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import org.apache.log4j.Logger;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class StatusList {
    private static final Logger log = Logger.getLogger(StatusList.class);

    List<ServiceStatus> statusList = new ArrayList<>();

    public void addStatus(ServiceStatus status) {
        this.statusList.add(status);
    }

    /**
     * Returns the first entry whose address equals uri, or an empty Optional for an empty list.
     */
    public Optional<ServiceStatus> getStatus(URI uri) {
        return this.statusList.stream().filter(x -> Objects.equals(x.getAddress(), uri)).findFirst();
    }

}
