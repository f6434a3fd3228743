/*
 * Spawns each installer helper on a fresh temporary folder, then checks its exit status and the
 * files it leaves behind. CheckPDIniVersion weighs the PD ini version against NewModel.ini,
 * WritePDIniVersion copies the new version into the PD ini, and EditSupportInfoXML rewrites both
 * support info XML files. In each test, write builds the inputs, run starts the child JVM and read
 * fetches the result; check bundles the first two steps for the version comparison.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs each installer helper as a user does: a separate JVM with the EPSONNET_ROOT environment
 * variable set and the NewModel.ini folder as argument, on files named exactly as the code
 * computes them (Windows separators kept, so on Linux the names hold backslashes).
 */
public class InstallerHelpersTest {

    /**
     * A new folder for each test method, so a file that one test deletes or leaves behind never
     * reaches another test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private String root() {
        // The trailing separator lets constant names be appended directly, as in root() +
        // pdiniFile.
        return tmp.getRoot() + File.separator + "root" + File.separator;
    }

    private String folder() {
        return tmp.getRoot() + File.separator + "nm";
    }

    private void write(String path, String text) throws Exception {
        Path p = Paths.get(path);
        Files.createDirectories(p.getParent());
        Files.write(p, text.getBytes(StandardCharsets.UTF_8));
    }

    private String read(String path) throws Exception {
        return new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
    }

    /**
     * A child JVM is needed because environment variables cannot be set for the running JVM
     * through the standard API. The classpath is the location the helper classes were loaded from,
     * and the returned value is the child's exit status.
     */
    private int run(String main) throws Exception {
        String cp = new File(CheckPDIniVersion.class.getProtectionDomain().getCodeSource()
                .getLocation().toURI()).getPath();
        ProcessBuilder pb = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "-cp", cp, main, folder());
        pb.environment().put(NewModelConstant.strEnvEPSON, root());
        // Output goes to a file rather than to a pipe, so the child cannot stall on an unread pipe
        // while waitFor waits.
        pb.redirectErrorStream(true).redirectOutput(new File(tmp.getRoot(), "out.log"));
        return pb.start().waitFor();
    }

    private int check(String pdVersion, String type, String nmVersion) throws Exception {
        // The PD ini gets CRLF line endings and a Type line; NewModel.ini holds only its Version.
        write(root() + NewModelConstant.pdiniFile, "Version=" + pdVersion + "\r\nType=" + type + "\r\n");
        write(folder() + NewModelConstant.newModelFileName, "Version=" + nmVersion + "\r\n");
        return run("CheckPDIniVersion");
    }

    @Test
    public void checkPDIniVersionExitCodes() throws Exception {
        // Expected exit codes: 0 when NewModel.ini is newer or equal (1.001 counts as 1.00100), 1
        // for a newer version on a Trial install, 2 when the installed version is newer whatever
        // the type, and 3 when either version is malformed.
        assertEquals(0, check("1.00100", "Product", "1.00200"));
        assertEquals(0, check("1.00100", "Product", "1.00100"));
        assertEquals(0, check("1.001", "Product", "1.00100"));
        assertEquals(0, check("1.00900", "Product", "2.00000"));
        assertEquals(1, check("1.00100", "Trial", "1.00200"));
        assertEquals(2, check("1.00200", "Product", "1.00100"));
        assertEquals(2, check("2.00000", "Trial", "1.00900"));
        assertEquals(3, check("1.00100", "Product", "1.0.1"));
        assertEquals(3, check("x.00100", "Product", "1.00100"));
        // With NewModel.ini gone and the last PD ini still in place, the helper is expected to
        // exit with 2.
        new File(folder() + NewModelConstant.newModelFileName).delete();
        assertEquals(2, run("CheckPDIniVersion"));
    }

    @Test
    public void writePDIniVersionReplacesVersionLine() throws Exception {
        String pdIni = root() + NewModelConstant.pdiniFile;
        write(pdIni, "[PD]\nVersion=1.00100\nType=Product\n");
        write(folder() + NewModelConstant.newModelFileName, "Version=1.00200\n");
        assertEquals(0, run("WritePDIniVersion"));
        // The Version line is replaced in place and the other lines keep their order; every line
        // is rewritten with CRLF even though the input used LF.
        assertEquals("[PD]\r\nVersion=1.00200\r\nType=Product\r\n", read(pdIni));
        new File(pdIni).delete();
        // Without the PD ini the helper exits with 1.
        assertEquals(1, run("WritePDIniVersion"));
    }

    @Test
    public void editSupportInfoXMLUpdatesBothFiles() throws Exception {
        String dir = root() + NewModelConstant.spprtInfoXMLPath;
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<tns:Support xmlns:tns=\"http://www.epsonnet.epson.com/webapp/support/jaxb\">\n"
                + "  <installaltionDate>1.00100 :2008/01/01</installaltionDate>\n"
                + "  <toolVersion>EpsonNet PrintDirector Ver 1.0E 1.00100</toolVersion>\n"
                + "  <epsonNetLinkURL>http://localhost/link</epsonNetLinkURL>\n"
                + "  <userId>true</userId>\n</tns:Support>\n";
        write(dir + NewModelConstant.spprtInfoXML, xml);
        write(dir + NewModelConstant.spprtInfoXML_ja, xml);
        write(folder() + NewModelConstant.newModelFileName, "Version=1.00200\n");
        assertEquals(0, run("EditSupportInfoXML"));
        String today = new SimpleDateFormat("yyyy/MM/dd").format(new Date());
        for (String name : new String[] {NewModelConstant.spprtInfoXML, NewModelConstant.spprtInfoXML_ja}) {
            String out = read(dir + name);
            // The namespace declaration, the link URL and the user id must survive the rewrite
            // unchanged.
            assertTrue(out, out.contains("xmlns:tns=\"http://www.epsonnet.epson.com/webapp/support/jaxb\""));
            // The new version and today's date are appended after a newline to the existing
            // history, not put in its place.
            assertTrue(out, out.contains("<installaltionDate>1.00100 :2008/01/01\n1.00200 :" + today + "</installaltionDate>"));
            // Everything after "Ver " is replaced by the new version, so the old "1.0E 1.00100" is
            // gone.
            assertTrue(out, out.contains("<toolVersion>EpsonNet PrintDirector Ver 1.00200</toolVersion>"));
            assertTrue(out, out.contains("<epsonNetLinkURL>http://localhost/link</epsonNetLinkURL>"));
            assertTrue(out, out.contains("<userId>true</userId>"));
        }
    }
}
