/*
 * Glide decoder that turns a File into a resource holding that same File without reading it; the
 * width, height and options are ignored.
 */
package fileloader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.File;

public class FileModelLoader implements ResourceDecoder<File, File> {
    @Override
    public boolean handles(@NonNull File model, @NonNull Options options) {
        // Every file is accepted, whatever the options.
        return true;
    }

    @Override
    public Resource<File> decode(@NonNull File model, int width, int height,
                                 @NonNull Options options) {
        return new FileResource(model);
    }
}
