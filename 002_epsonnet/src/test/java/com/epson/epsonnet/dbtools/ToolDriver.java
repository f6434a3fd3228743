package com.epson.epsonnet.dbtools;

import static org.junit.Assert.*;

import java.awt.*;
import java.io.File;
import java.nio.file.Files;
import java.sql.*;
import java.util.*;
import java.util.List;
import java.util.concurrent.*;
import java.util.function.Predicate;
import javax.swing.*;

/**
 * Drives a dbtools desktop tool as an administrator does. The test starts a JVM of its own under
 * xvfb-run (the tool reads its working folder and environment, and may exit); there the
 * scenario clicks the tool's buttons, answers its file choosers and reads its messages.
 */
public class ToolDriver {

	public static final File MODULE = new File(System.getProperty("basedir", ".")).getAbsoluteFile();
	/** EPSON_ROOT and EPSONNET_ROOT: as the build sets them (a copy of src/main/webapp), else the sources. */
	public static final String ROOT = System.getProperty("EPSON_ROOT", new File(MODULE, "src/main/webapp") + "/");
	static final List<String> messages = new CopyOnWriteArrayList<String>();
	static final Queue<File[]> answers = new ConcurrentLinkedQueue<File[]>();
	static int seen;

	public interface Scenario { void run() throws Exception; }

	/** Runs main of the scenario class under xvfb-run and asserts that it passed; returns its output. */
	public static String run(Class<?> scenario, File dir, Map<String, String> env, String... props) throws Exception {
		List<String> cmd = new ArrayList<String>(Arrays.asList("xvfb-run", "-a", System.getProperty("java.home") + "/bin/java",
				"-cp", System.getProperty("surefire.test.class.path", System.getProperty("java.class.path")),
				"-Duser.language=en", "-Duser.country=US", "-DEPSON_ROOT=" + ROOT, "-DEPSONNET_ROOT=" + ROOT,
				"-Dbasedir=" + MODULE, "-Djava.library.path=" + MODULE + "/../stubs/target/native"));
		cmd.addAll(Arrays.asList(props));
		cmd.add(scenario.getName());
		File log = File.createTempFile("tool", ".log");
		ProcessBuilder pb = new ProcessBuilder(cmd).directory(dir).redirectErrorStream(true).redirectOutput(log);
		pb.environment().putAll(env);
		Process p = pb.start();
		boolean ended = p.waitFor(10, TimeUnit.MINUTES);
		p.destroyForcibly();
		String out = new String(Files.readAllBytes(log.toPath()), "UTF-8");
		System.out.println(out);
		assertTrue("see the output above", ended && p.exitValue() == 0 && out.contains("SCENARIO PASSED"));
		return out;
	}

	/** In the tool's JVM: answers dialogs while the scenario runs, then exits 0, or 1 on a failure. */
	public static void child(Scenario scenario) {
		new javax.swing.Timer(150, e -> answerDialogs()).start();
		int code = 1;
		try {
			scenario.run();
			System.out.println("SCENARIO PASSED");
			code = 0;
		} catch (Throwable t) {
			t.printStackTrace(System.out);
		}
		System.out.flush();
		Runtime.getRuntime().halt(code);
	}

	/** Option panes: recorded, then Yes (OK); file choosers: the next answer; the import summary: recorded. */
	static void answerDialogs() {
		for (Window w : Window.getWindows()) {
			if (!w.isShowing() || !(w instanceof JDialog))
				continue;
			List<JOptionPane> panes = find(w, JOptionPane.class, x -> true);
			List<JFileChooser> choosers = find(w, JFileChooser.class, x -> true);
			if (!panes.isEmpty()) {
				say(String.valueOf(panes.get(0).getMessage()));
				panes.get(0).setValue(JOptionPane.YES_OPTION);
			} else if (!choosers.isEmpty() && !answers.isEmpty()) {
				choosers.get(0).setSelectedFiles(answers.poll());
				choosers.get(0).approveSelection();
			} else if (w.getClass().getSimpleName().equals("Summary")) {
				String text = "";
				for (JLabel l : find(w, JLabel.class, x -> true))
					text += l.getText() + " | ";
				say(text);
				w.dispose();
			}
		}
	}

	static void say(String message) {
		System.out.println("MESSAGE: " + message);
		messages.add(message);
	}

	public static void answer(File... files) {
		answers.add(files);
	}

	/** Waits for the next message containing text. */
	public static String await(String text) throws Exception {
		for (int i = 0; i < 1800; i++, Thread.sleep(100))
			for (int m = seen; m < messages.size(); m++)
				if (messages.get(m).contains(text)) {
					seen = m + 1;
					return messages.get(m);
				}
		throw new AssertionError("no message containing \"" + text + "\" in " + messages);
	}

	public static void click(String command) throws Exception {
		AbstractButton b = waitFor(AbstractButton.class,
				x -> x.isEnabled() && (command.equals(x.getActionCommand()) || command.equals(x.getText())));
		EventQueue.invokeLater(b::doClick);
		Thread.sleep(300);
	}

	public static void select(String item) throws Exception {
		JComboBox<?> box = waitFor(JComboBox.class, x -> ((DefaultComboBoxModel<?>) x.getModel()).getIndexOf(item) >= 0);
		EventQueue.invokeAndWait(() -> box.setSelectedItem(item));
	}

	/** Text of the label in the named field of a window. */
	public static String text(Object window, String field) throws Exception {
		java.lang.reflect.Field f = window.getClass().getDeclaredField(field);
		f.setAccessible(true);
		return ((JLabel) f.get(window)).getText();
	}

	public static <T extends Window> T window(Class<T> type) throws Exception {
		return type.cast(waitFor(Window.class, type::isInstance));
	}

	static <T extends Component> T waitFor(Class<T> type, Predicate<T> test) throws Exception {
		for (int i = 0; i < 600; i++, Thread.sleep(100))
			for (Window w : Window.getWindows())
				if (w.isShowing()) {
					if (type.isInstance(w) && test.test(type.cast(w)))
						return type.cast(w);
					List<T> found = find(w, type, x -> x.isShowing() && test.test(x));
					if (!found.isEmpty())
						return found.get(0);
				}
		throw new AssertionError("no showing " + type.getSimpleName() + " as wanted");
	}

	static <T extends Component> List<T> find(Container root, Class<T> type, Predicate<T> test) {
		List<T> found = new ArrayList<T>();
		for (Component c : root.getComponents()) {
			if (type.isInstance(c) && test.test(type.cast(c)))
				found.add(type.cast(c));
			if (c instanceof Container)
				found.addAll(find((Container) c, type, test));
		}
		return found;
	}

	/** Runs a statement on the application's database; a query gives its first value. */
	public static Object sql(String statement) throws Exception {
		Class.forName("org.firebirdsql.jdbc.FBDriver");
		try (Connection c = DriverManager.getConnection("jdbc:firebirdsql:localhost/3050:epsonnet?encoding=UTF8",
				"EPSONNET", "epsonnet"); Statement s = c.createStatement()) {
			if (!s.execute(statement))
				return s.getUpdateCount();
			try (ResultSet r = s.getResultSet()) {
				return r.next() ? r.getObject(1) : null;
			}
		}
	}

	/** Asserts the number of rows of "FROM ..." (a table and its conditions). */
	public static void rows(int expected, String from) throws Exception {
		assertEquals(from, expected, ((Number) sql("SELECT COUNT(*) FROM " + from)).intValue());
	}

	public static File write(File file, String... lines) throws Exception {
		Files.write(file.toPath(), Arrays.asList(lines));
		return file;
	}
}
