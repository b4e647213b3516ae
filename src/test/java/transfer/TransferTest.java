/*
 * Checks the transfer types: ProjectInfo grouping recorded files per service under their
 * ServiceType, also from several threads; ChartInfoList finding the chart entry for an offset; and
 * StatusList finding the status of an address.
 */
package transfer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URI;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

class TransferTest {

    private static FileInfo fileInfo(String serviceName, long timeStart, long timeEnd) {
        FileInfo fileInfo = new FileInfo();
        fileInfo.setServiceName(serviceName);
        fileInfo.setTimeStart(timeStart);
        fileInfo.setTimeEnd(timeEnd);
        return fileInfo;
    }

    @Test
    void projectInfoGroupsFilesByServiceUnderTheirType() {
        ProjectInfo projectInfo = new ProjectInfo();
        FileInfo first = fileInfo("lap", 0, 60);
        FileInfo second = fileInfo("lap", 61, 125);
        ServiceType.Lap_Cam.projectInfo(projectInfo, first);
        ServiceType.Lap_Cam.projectInfo(projectInfo, second);
        // This FileInfo equals second under Lombok's @Data equals. The list below keeps only first
        // and the very second object, so an equal file is not stored again, while the total of
        // four still counts it.
        ServiceType.Lap_Cam.projectInfo(projectInfo, fileInfo("lap", 61, 125));
        ServiceType.Dossier.projectInfo(projectInfo, fileInfo("dossier", 0, 30));

        assertEquals(4, projectInfo.getTotalFiles().get());
        // 125 is the largest timeEnd of 60, 125, 125 and 30, not the last one added.
        assertEquals(125, projectInfo.getProjectLength().get());
        List<FilesList> lap = projectInfo.getList(ServiceType.Lap_Cam);
        assertEquals(1, lap.size());
        assertEquals(List.of(first, second), lap.get(0).getList());
        assertEquals("dossier", projectInfo.getList(ServiceType.Dossier).get(0).getServiceName());

        // Ends are inclusive: 60 falls in first's 0 to 60, 61 in second's 61 to 125, and 126 in
        // neither.
        assertSame(first, lap.get(0).getVideoByTime(60).get());
        assertSame(second, lap.get(0).getVideoByTime(61).get());
        assertFalse(lap.get(0).getVideoByTime(126).isPresent());

        assertTrue(ServiceType.isVideoServiceType(ServiceType.Lap_Cam));
        assertFalse(ServiceType.isVideoServiceType(ServiceType.Dossier));
    }

    @Test
    void filesAddedFromSeveralThreadsStayInOneListPerService() throws Exception {
        ProjectInfo projectInfo = new ProjectInfo();
        ExecutorService threads = Executors.newFixedThreadPool(4);
        for (int i = 0; i < 4000; i++) {
            long time = i;
            // Each of the 4000 tasks adds a distinct file; one list of 4000 entries shows
            // concurrent adds neither split the service nor lose files.
            threads.execute(() -> ServiceType.Lap_Cam.projectInfo(projectInfo, fileInfo("lap", time, time + 1)));
        }
        threads.shutdown();
        // Waits for every task before the lists are read; false would mean the pool did not finish
        // within a minute.
        assertTrue(threads.awaitTermination(1, TimeUnit.MINUTES));

        List<FilesList> lap = projectInfo.getList(ServiceType.Lap_Cam);
        assertEquals(1, lap.size());
        assertEquals(4000, lap.get(0).getList().size());
    }

    @Test
    void chartInfoIsTheLastEntryNotAfterTheTime() {
        ChartInfoList chart = new ChartInfoList("2026-12-12T10:00:00Z");
        for (String time : new String[] {"2026-12-12T10:00:05Z", "2026-12-12T10:00:08Z", "2026-12-12T10:00:12Z"}) {
            ChartInfo info = new ChartInfo();
            info.setTime(time);
            chart.addToInfoList(info);
        }

        // With start 10:00:00, offset 10 means 10:00:10. The entries lie at 5, 8 and 12 seconds,
        // so the 8-second one is the last not after it.
        assertEquals("2026-12-12T10:00:08Z", chart.getInfoList(10).getTime());
        // Offset 4 precedes every entry, and the result is still an object whose time is null.
        assertNull(chart.getInfoList(4).getTime());
    }

    @Test
    void statusIsTheFirstAddedForTheAddress() {
        StatusList statusList = new StatusList();
        for (StatusCode code : new StatusCode[] {StatusCode.Recording, StatusCode.Error}) {
            ServiceStatus status = new ServiceStatus();
            status.setAddress(URI.create("https://127.0.0.1:8443/lap"));
            status.setStatus(code);
            statusList.addStatus(status);
        }

        Optional<ServiceStatus> found = statusList.getStatus(URI.create("https://127.0.0.1:8443/lap"));
        // Two statuses share the address, and the first added, Recording, is returned; an unknown
        // address gives an empty Optional.
        assertEquals(StatusCode.Recording, found.get().getStatus());
        assertFalse(statusList.getStatus(URI.create("https://127.0.0.1:8443/pacs")).isPresent());
    }
}
