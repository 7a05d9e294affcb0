package dorlelor;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.util.Properties;

public class AsciiGenerator {
	// I/O
	private String fileName;
	private String mapFileName;
	private String[] myChar; //The grey chars
	private BufferedWriter asciiFile;
	//Steps
	private int i; 
	private int step;  //the steps for grey scale (0 to 255)
	private int steps;  //how many steps?

	public AsciiGenerator(String filename,String mapfile) {
		this.fileName=filename;
		this.mapFileName=mapfile;
		// "cat.jpg" becomes "cat.txt"; the last three characters are always replaced, so names
		// shorter than three throw.
		this.fileName = filename.substring(0, filename.length() - 3)+"txt";
		try {
			readMapFile(mapFileName);
			//create file
			asciiFile = new BufferedWriter(new FileWriter(fileName));
		} catch (Exception e) { 
			e.printStackTrace(); 
			System.exit(0);
		}
	}
	
	
	//operations on the file
	
	//new line
	public void newLine(){
		try{
			asciiFile.write("\n");
		} catch (Exception e) { 
			e.printStackTrace(); 
		}
	}
	
	
	
	//one pixel:
	public void createPixel(int[] pixcol){
		 steps=myChar.length; 
	     // Band width, e.g. 5 chars give 51; an empty map divides by zero here, outside the try.
	     step=255/steps;
	     try {
	    	 // Only red is used; with step 51, red 120 exceeds 102 and picks myChar[2]; i<=1 falls
	    	 // back to myChar[0].
	    	 for(i=steps;i>0;i--){   
						if((pixcol[0] > (i-1)*step) || (i<=1)){
						   asciiFile.write(myChar[i - 1]);
						   return;
						}
	    	 }
	     } catch (Exception e) {
	    	 e.printStackTrace();
	     }
	}
	
	
	
	
	
	public void closeFile(){
		try {
			asciiFile.flush();
			asciiFile.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	//read the map file which represents the steps of grey scale to Ascii characters
  	public void readMapFile(String mapfile) {
		Properties properties = new Properties();
		try {
			  properties.load(new FileInputStream(new File(mapfile)));
		  } catch (Exception e) {throw new RuntimeException(e);}
		int count=0;
		String key="";
		//determine how many keys
		while (properties.getProperty(String.valueOf(count), null) != null) {
			key=String.valueOf(count);
			count++;
		}
		System.out.println("there are " + count + " grey steps");
		myChar = new String[count];
		for(count--; count >=0; count--) {
			key=String.valueOf(count);
			myChar[count] = properties.getProperty(key, " ");    		
		}
  	}
}
