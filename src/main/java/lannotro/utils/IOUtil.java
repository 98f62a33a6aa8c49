/*
 * Static helpers that write a byte array to a file, copy one stream into another with optional
 * running-total callbacks, and read a whole file into memory. readFile builds on copy, which
 * delegates to copyWithListener with no listener. The file helpers catch and print their
 * exceptions instead of throwing, while the stream copiers let IOException reach the caller.
 */
package lannotro.utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File IO utility methods.
 * 
 */
public class IOUtil {
    /**
     * Receives the cumulative number of bytes copied so far, not the size of the latest chunk.
     */
    public interface CopyStreamListener {
        void onBytesCopied(long totalBytesCopied);
    }
    /** 
     * Write data to a file.<br>
     * Example:
     * <code>
        IOUtil.writeFile(new File(Environment.getExternalStorageDirectory(), "test.jpg"), bytes);
     * </code>
     * @param file The destination file.
     * @param bytes The data source. 
     */
    public static void writeFile(File file, byte[] bytes){
        FileOutputStream fo = null;
        try{
            // Any existing file is deleted first. A failure to open or write is printed and the
            // method returns normally, so callers cannot detect it.
            if (file.exists())
                file.delete();
            fo = new FileOutputStream(file);
            fo.write(bytes);
        }catch (Exception e){
            e.printStackTrace();
        }finally{
            try{
                if(fo != null)
                    fo.close();
            }catch (IOException e){
                e.printStackTrace();
            }
        }
    }
    
    public static void copy(InputStream in, OutputStream out) throws IOException {
        copyWithListener(in, out, null);
    }
    
    /**
     * Copies all of the bytes from inputStream to outputStream. Neither stream is closed. 
     * @param listener
     *        when bytes is copied, this listener can get data.
     */
    public static void copyWithListener(InputStream in, OutputStream out, CopyStreamListener listener) throws IOException {
        byte[] buf = new byte[1024 * 10];
        int bytesRead = 0;
        int totalLen = 0;
        // Reads up to 10 KB at a time until end of stream. With full reads, a 25,600-byte stream
        // makes the listener see 10240, 20480 and 25600.
        while ((bytesRead = in.read(buf, 0, buf.length)) != -1) {
            out.write(buf, 0, bytesRead);
            totalLen += bytesRead;
            if(listener != null)
                listener.onBytesCopied(totalLen);
        }
    }
    
    public static byte[] readFile(File file){
        byte[] bytes = null;
        // Returns null when the file does not exist or reading fails; an empty existing file gives
        // an empty array.
        if(file.exists()){
            FileInputStream fi = null;
            ByteArrayOutputStream os = null;
            try{
                fi = new FileInputStream(file);
                os = new ByteArrayOutputStream();
                copy(fi, os);
                bytes = os.toByteArray();
            }catch(Exception e){
                e.printStackTrace();
            }finally{
                try{
                    if(os != null)
                        os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try{
                    if(fi != null)
                        fi.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bytes;
    }
    
}
