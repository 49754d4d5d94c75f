/*
 * Glide resource that holds a File and returns it unchanged.
 */
package fileloader;

import com.bumptech.glide.load.resource.SimpleResource;

import java.io.File;

public class FileResource extends SimpleResource<File> {
    public FileResource(File file) {
        super(file);
    }
}
