package com.epson.epsonnet.webapp.supplieslevel;

import static org.junit.Assert.assertTrue;

import com.epson.epsonnet.device.management.DeviceManager;
import com.epson.epsonnet.device.management.SearchParam;
import com.epson.epsonnet.util.EpsonNetSqlMap;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

import stubs.printer.StandInPrinter;

/**
 * The remaining supplies command writes the levels of the registered stand-in printers to a CSV.
 */
public class RemainingSuppliesLevelTest {

	/**
	 * Starts the command in a child JVM that shares this JVM's Java home, library path and root
	 * properties. It uses the Surefire test class path when that property is set, otherwise the
	 * plain class path. Error output is merged into standard output and all of it is returned.
	 */
	static String run(String csv) throws Exception {
		Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
				"-Djava.library.path=" + System.getProperty("java.library.path"),
				"-DEPSON_ROOT=" + System.getProperty("EPSON_ROOT"), "-DEPSONNET_ROOT=" + System.getProperty("EPSONNET_ROOT"),
				"-cp", System.getProperty("surefire.test.class.path", System.getProperty("java.class.path")),
				RemainingSuppliesLevel.class.getName(), csv).redirectErrorStream(true).start();
		// The output is read to its end before waitFor, so a full pipe cannot stall the child.
		String out = new String(p.getInputStream().readAllBytes(), "UTF-8");
		p.waitFor();
		return out;
	}

	@Test
	public void writesTheLevelsOfTheRegisteredPrinters() throws Exception {
		int port = Integer.parseInt(System.getenv().getOrDefault("EBAPI_SNMP_PORT", "16100"));
		StandInPrinter[] printers = new StandInPrinter[2];
		String[] names = { "colour", "mono" };
		for (int i = 0; i < 2; i++) {
			// MAC addresses of their own, so that these are new devices
			File table = File.createTempFile(names[i], ".mib");
			String mib = new String(StandInPrinter.class.getResourceAsStream(names[i] + ".mib").readAllBytes(), "UTF-8");
			// Rewrites any AB:C1:00:0n or AB:E1:00:0n address to end in 73 for the first printer
			// and 74 for the second (3 + i with i = 0 or 1).
			Files.write(table.toPath(), mib.replaceAll("AB:(C1|E1):00:0\\d", "AB:$1:00:7" + (3 + i)).getBytes("UTF-8"));
			printers[i] = new StandInPrinter("127.0.0.7" + (3 + i), port, table);
			printers[i].start();
		}
		try (Connection c = EpsonNetSqlMap.getSqlMap().getDataSource().getConnection()) {
			// Old rows for these addresses would make the printers known devices rather than new
			// ones.
			c.createStatement().executeUpdate("DELETE FROM DMC_DEVICE WHERE DEVICEADDRESS IN ('127.0.0.73', '127.0.0.74')");
		}
		try {
			// The registration right after the discovery may meet a found printer's background
			// update of the same row; Firebird then refuses one of the two, so the set-up is repeated.
			for (int i = 0; ; i++) {
				try {
					DeviceManager manager = new DeviceManager();
					manager.startDiscovery(new SearchParam(false, false, "IP", Arrays.asList("127.0.0.72"),
							Arrays.asList("255.255.255.248"), null, 1));
					Set<Integer> ids = new HashSet<Integer>();
					while (manager.hasMoreDevices()) {
						ids.add(manager.getDevice().getDeviceId());
					}
					manager.terminateDiscovery();
					manager.registerDevices(ids);
					break;
				} catch (com.epson.epsonnet.device.common.DMCException e) {
					// Three attempts in all (i = 0, 1, 2), two seconds apart; the third failure is
					// rethrown.
					if (i == 2) throw e;
					Thread.sleep(2000);
				}
			}

			File csv = File.createTempFile("supplies", ".csv");
			String out = run(csv.getPath());
			String text = new String(Files.readAllBytes(csv.toPath()), "UTF-8");
			assertTrue(out, out.contains("supply levels were written"));
			assertTrue(text, text.startsWith("Device ID,IP Address"));
			// (?s) lets .* cross line ends, so the printer's line may stand anywhere; it must end
			// with a percent sign and a newline.
			assertTrue(text, text.matches("(?s).*,127\\.0\\.0\\.73,Stand-in Colour Laser C1,.*%\n.*"));
			assertTrue(text, text.matches("(?s).*,127\\.0\\.0\\.74,Stand-in Mono Laser M1,.*%\n.*"));
			// a file in a folder that does not exist
			assertTrue(run("/nonexistent/supplies.csv").contains("The CSV file could not be written."));
		} finally {
			printers[0].stop();
			printers[1].stop();
		}
	}
}
