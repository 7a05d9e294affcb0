/*
 * Checks that each pixel becomes a map character chosen by its red value alone, whatever its green
 * and blue, and that the characters go to a text file named after the picture path.
 */
package dorlelor;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class AsciiGeneratorTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	@Test
	public void redValueAlonePicksTheStep() throws Exception {
		File map = dir.newFile("own.map");
		Files.write(map.toPath(), Arrays.asList("0=#", "1=+", "2=."));
		// The picture path need not exist; the expected output x.txt sits beside it.
		AsciiGenerator ascii = new AsciiGenerator(new File(dir.getRoot(), "x.jpg").getPath(), map.getPath());
		//three steps of 85: a red value above 85 is step 1, above 170 step 2
		int[][] pixels = { { 85, 255, 255 }, { 86, 0, 0 }, { 170, 255, 255 }, { 171, 0, 0 } };
		for (int[] pixel : pixels)
			ascii.createPixel(pixel);
		// The text file is read only after closeFile.
		ascii.closeFile();
		assertEquals("#++.", Files.readString(new File(dir.getRoot(), "x.txt").toPath()));
	}
}
