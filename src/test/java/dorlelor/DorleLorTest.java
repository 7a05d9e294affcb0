/*
 * Runs DorleLor.main end to end on JPEGs drawn here, each white with a black band on the left, and
 * reads picture.txt written beside the picture. Cases that may end the program run in a child JVM
 * from the compiled classes, which must exit with 0. Row counts follow height * cps / (2 * width).
 */
package dorlelor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import javax.imageio.ImageIO;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DorleLorTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	//a white picture whose left blackWidth columns are black
	private File picture(int w, int h, int blackWidth) throws Exception {
		BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, w, h);
		g.setColor(Color.BLACK);
		g.fillRect(0, 0, blackWidth, h);
		g.dispose();
		// Every picture is named picture.jpg in the temporary folder, so the output is always
		// picture.txt there.
		File f = new File(dir.getRoot(), "picture.jpg");
		ImageIO.write(img, "jpg", f);
		return f;
	}

	//converts with a map of two keys, returns the rows written
	private List<String> convert(File jpg, String cps) throws Exception {
		// newFile fails if the file already exists, so convert can run only once per test.
		File map = dir.newFile("own.map");
		Files.write(map.toPath(), Arrays.asList("0=#", "1=."));
		DorleLor.main(new String[] { jpg.getPath(), map.getPath(), cps });
		return Files.readAllLines(new File(jpg.getParent(), "picture.txt").toPath());
	}

	//runs the program in its own JVM, as it may exit; returns what it prints
	private String java(String... args) throws Exception {
		// Uses the running test's Java and target/classes, so the classes must be compiled first.
		List<String> cmd = new ArrayList<>(Arrays.asList(System.getProperty("java.home") + "/bin/java",
				"-cp", "target/classes", "dorlelor.DorleLor"));
		cmd.addAll(Arrays.asList(args));
		Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
		// Reading all output before waitFor keeps the child from blocking on a full pipe.
		String out = new String(p.getInputStream().readAllBytes());
		assertEquals(0, p.waitFor());
		return out;
	}

	@Test
	public void noArgumentPrintsUsage() throws Exception {
		assertEquals("usage: java -jar DorleLor.jar Image.jpg [Ascii.map] [cps]", java().trim());
	}

	/**
	 * Half of 80 columns black at 8 characters a line gives four '#' and four '.' per row.
	 */
	@Test
	public void ownMapAndWidth() throws Exception {
		//rows halved: 40 * 8 / (2 * 80)
		assertEquals(Arrays.asList("####....", "####...."), convert(picture(80, 40, 40), "8"));
	}

	@Test
	public void missingMapIsReportedAndTextKept() throws Exception {
		File jpg = picture(80, 40, 40);
		File txt = new File(dir.getRoot(), "picture.txt");
		// A prior picture.txt whose text must survive the failed run.
		Files.writeString(txt.toPath(), "kept");
		String map = new File(dir.getRoot(), "nomap.asc").getPath();
		assertTrue(java(jpg.getPath(), map, "8").contains(map + " (No such file or directory)"));
		assertEquals("kept", Files.readString(txt.toPath()));
	}

	@Test
	public void standardMapAndWidth() throws Exception {
		// 72 of 150 columns black, at 75 characters a line, gives 36 '@' and 39 blanks.
		File jpg = picture(150, 40, 72);
		DorleLor.main(new String[] { jpg.getPath() });
		//75 chars a line, rows halved: 40 * 75 / (2 * 150)
		String row = "@".repeat(36) + " ".repeat(39);
		assertEquals(Collections.nCopies(10, row), Files.readAllLines(new File(dir.getRoot(), "picture.txt").toPath()));
	}

	@Test
	public void pictureAlreadyCpsWideKeepsItsHeight() throws Exception {
		// At a width equal to cps, all 6 rows remain and the last is fully black.
		List<String> rows = convert(picture(10, 6, 10), "10");
		assertEquals(6, rows.size());
		assertEquals("##########", rows.get(5));
	}

	@Test
	public void missingPictureIsReported() {
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		// The printing stream is swapped for a buffer and restored in finally, even if main
		// throws.
		System.setOut(new PrintStream(buf, true));
		try {
			DorleLor.main(new String[] { "nothere.jpg" });
		} finally {
			System.setOut(out);
		}
		assertTrue(buf.toString(), buf.toString().contains("nothere.jpg: file not found"));
	}
}
