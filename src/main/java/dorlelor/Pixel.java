package dorlelor;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.awt.image.ImageObserver;
import java.awt.image.PixelGrabber;

public class Pixel  {

	 private String fileName;
	 private String mapFileName;
	 private String mychar;
	 private AsciiGenerator ascii;
	 private int w; //width
	 private int h; //height
	 private int cps=75; //chars per line
	 
	
	
	// extract the pixels to a array
	public void extractPixels(Image img) {
		 
		int startX=0;
		int startY=0;
		//scale the image to the chars per line, keeping the aspect ratio
		Image resizeImg=optimizeSize(img,cps,-1);
		//sized after scaling, as w and h may have changed
		int pixels[] = new int[w * h];
		
		
		// w and h must match the scaled image; when the width already equals cps no scaling
		// happens and the size from setOptions is used.
		PixelGrabber pg = new PixelGrabber(resizeImg, startX, startY, w, h, pixels, 0, w);
		 
 		try {
 		      pg.grabPixels();
 		    } catch (InterruptedException e) {
 		      System.err.println("interrupted waiting for pixels!");
 		      return;
 		    }
 		if ((pg.getStatus() & ImageObserver.ABORT) != 0) {
 		      System.err.println("image fetch aborted or errored");
 		      return;
 		}
 		//init the Asciigenerator
 		ascii=new AsciiGenerator(fileName,mapFileName);
 		/*
 		 * convert colored-pixel to grey-pixel and replace it with 
 		 * the corresponding chars from the Map-file 
 		 */
 		int i=0;
 		int j=0;
 		for(i=0;i<h;i++){
 			for(j=0;j<w;j++){
 				singlePixel(startX + j, startY + i,pixels[i * w + j]);
 			}
 			ascii.newLine(); //after one row it changes the line
 		}
 		ascii.closeFile(); //close the file after all pixels are written

	} 
	
	//operations on one pixel
	public void singlePixel(int x,int y,int pixel){
		// Default RGB packing is 0xAARRGGBB; alpha is dropped.
		int red = (pixel >> 16) & 0xff;
		int green = (pixel >> 8) & 0xff;
		int blue = (pixel) & 0xff;
		int[] pixColors={red,green,blue};
		/* 
		 * pixel to grey-scale: the red channel picks the grey step
		 */
		ascii.createPixel(pixColors);
		return;
	}
	
	
	
	private Image optimizeSize(Image in,int cps,int y){
		//transfer image to BufferedImage to ask for height and width
		BufferedImage bufImg=(BufferedImage)in;
		if (bufImg.getWidth()!=cps){
		    int pixsize = 1;
			int x=0;
			//char size in pixel is about 2:1
	 	    if (cps > 0 && y <=0){
	 	       x=cps; 
	 	       // Halved because a character is about twice as tall as wide: 800x600 at 75 cps
	 	       // gives 600*75/1600 = 28 rows.
	 	       y=bufImg.getHeight() * x * pixsize / (2*bufImg.getWidth());
		    }else{
			   System.out.println("using standard "+cps+"*"+cps+" chars");
			   x=cps;
			   y=cps;
			}
			w=x;
			h=y;
			//set new size
			in = in.getScaledInstance(x,y,Image.SCALE_SMOOTH);
	        System.out.println("resizing image to "+x+"*"+y+" chars");
         }	 
		//returns resized image
		    return in;
	}
		public void setOptions(String filename,String mapfile,int w,int h,int cps){
			this.fileName=filename;
			this.mapFileName=mapfile;
			this.w=w;
			this.h=h;
			this.cps=cps;
		}
}
