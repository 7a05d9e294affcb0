// Stand-in for Sun's com.sun.image.codec.jpeg, removed from the JDK: only what DorleLor calls.
package com.sun.image.codec.jpeg;

import java.io.InputStream;

public class JPEGCodec {
	public static JPEGImageDecoder createJPEGDecoder(InputStream in) {
		return new JPEGImageDecoder(in);
	}
}
