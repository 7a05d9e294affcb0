package dorlelor;

import com.sun.image.codec.jpeg.JPEGCodec;
import com.sun.image.codec.jpeg.JPEGImageDecoder;

import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * This class produces ASCII-art from a jpg-image.
 */
public class DorleLor {


	public static void main(String[] args) {
		//standard values:
		String fileName="";
		// The default map is resolved against the working directory.
		String mapFileName="dorlelor/Map.asc";
		int w=0;
		int h=0;
		int cps=75; //Standard chars per line
		//read options:
		if (args.length < 1 || args[0].startsWith("--help")) {
			System.out.println("usage: java -jar DorleLor.jar Image.jpg [Ascii.map] [cps]");
			System.exit(0);
        } else {
				//get name of image
				fileName=args[0]; 
				if (args.length >= 2){
				//change standard map
				mapFileName=args[1]; 
			    // A non-numeric third argument throws NumberFormatException before the try below.
			    if (args.length >= 3) 
			    //change standard resolution
			    cps = Integer.parseInt(args[2]);
           }
        }       
        // get the starting image
        try{                  
            InputStream in = new BufferedInputStream(new FileInputStream(args[0]));
            BufferedImage bufferedImage; 
            // This decoder reads JPEG only and needs the JDK-internal com.sun codec.
            JPEGImageDecoder decoder = JPEGCodec.createJPEGDecoder(in);
            bufferedImage = decoder.decodeAsBufferedImage();
            // These sizes are passed on but replaced whenever the width differs from cps.
            h=bufferedImage.getHeight();
            w=bufferedImage.getWidth();
            in.close();
            System.out.println("the image "+fileName+" has "+h+" * "+w+" pixel\n");
            //Extract the pixels from the image (an Array[] of rgb values is returned)
    		Pixel pix = new Pixel();
    		pix.setOptions(fileName,mapFileName,w,h,cps);
    		pix.extractPixels(bufferedImage); 
       }catch (FileNotFoundException e1){
            System.out.println(fileName+": file not found");
       } catch(Exception e) { e.printStackTrace(); }


}
}
