// Stand-in for Sun's com.sun.image.codec.jpeg, removed from the JDK: only what DorleLor calls.
// Decoding is handed on to the JDK's own javax.imageio JPEG reader.
package com.sun.image.codec.jpeg;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

public class JPEGImageDecoder {
	private final InputStream in;

	JPEGImageDecoder(InputStream in) {
		this.in = in;
	}

	//input that is not a JPEG ends in an IOException
	public BufferedImage decodeAsBufferedImage() throws IOException {
		ImageReader reader = ImageIO.getImageReadersByFormatName("jpeg").next();
		try (ImageInputStream stream = ImageIO.createImageInputStream(in)) {
			reader.setInput(stream);
			return reader.read(0);
		} finally {
			reader.dispose();
		}
	}
}
