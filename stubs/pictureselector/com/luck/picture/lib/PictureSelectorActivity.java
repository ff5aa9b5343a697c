// Small working replacement of PictureSelector's picker and preview screens.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * Hands picking to the system picker (ACTION_GET_CONTENT, else ACTION_PICK), copies the picked
 * items into the app's cache, and shows one item full screen for the preview calls.
 */
public class PictureSelectorActivity extends Activity {
    static final String EXTRA_MIME_TYPE = "mime_type";
    static final String EXTRA_THEME = "theme";
    static final String EXTRA_MAX = "max";
    static final String EXTRA_MIN = "min";
    static final String EXTRA_COMPRESS = "compress";
    static final String EXTRA_PREVIEW_PATH = "preview_path";
    static final String EXTRA_PREVIEW_TYPE = "preview_type";

    private static final int PICK = 1;
    /** Longest side of a compressed image, in pixels. */
    private static final int COMPRESS_SIDE = 1280;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        int theme = intent.getIntExtra(EXTRA_THEME, 0);
        if (theme != 0) {
            setTheme(theme);
        }
        super.onCreate(savedInstanceState);
        String path = intent.getStringExtra(EXTRA_PREVIEW_PATH);
        if (path != null) {
            showPreview(path, intent.getStringExtra(EXTRA_PREVIEW_TYPE));
        } else if (savedInstanceState == null) {
            // Opens the system picker instead of PictureSelector's own album grid, so the theme
            // set above styles only this activity and not the picker.
            boolean images = intent.getIntExtra(EXTRA_MIME_TYPE, PictureMimeType.ofImage()) == PictureMimeType.ofImage();
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.addCategory(Intent.CATEGORY_OPENABLE);
            pick.setType(images ? "image/*" : "*/*");
            // The maximum only turns multiple selection on or off here; the system picker lets the
            // user pick more, and items beyond the maximum are dropped in onActivityResult, while
            // PictureSelector stops selection at the maximum.
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, intent.getIntExtra(EXTRA_MAX, 9) > 1);
            try {
                startActivityForResult(pick, PICK);
            } catch (ActivityNotFoundException e) {
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<LocalMedia> medias = new ArrayList<LocalMedia>();
        if (resultCode == RESULT_OK && data != null) {
            List<Uri> uris = new ArrayList<Uri>();
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
            int max = getIntent().getIntExtra(EXTRA_MAX, 9);
            boolean compress = getIntent().getBooleanExtra(EXTRA_COMPRESS, false);
            for (int i = 0; i < uris.size() && medias.size() < max; i++) {
                try {
                    medias.add(copy(uris.get(i), i, compress));
                } catch (IOException | SecurityException e) {
                    // an unreadable item is left out
                }
            }
        }
        // Too few items cancel the whole result, whereas PictureSelector keeps the user in its
        // grid until the minimum is reached.
        if (medias.isEmpty() || medias.size() < getIntent().getIntExtra(EXTRA_MIN, 0)) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, medias));
        }
        finish();
    }

    /** Copies the item into cache/picture and, for images when asked, writes a downscaled JPEG. */
    private LocalMedia copy(Uri uri, int index, boolean compress) throws IOException {
        String type = getContentResolver().getType(uri);
        if (type == null) {
            type = URLConnection.guessContentTypeFromName(String.valueOf(uri.getLastPathSegment()));
        }
        if (type == null) {
            type = "image/jpeg";
        }
        File dir = new File(getCacheDir(), "picture");
        dir.mkdirs();
        // Each item is copied into the app's cache, so getPath gives this private copy, not the
        // file on shared storage that PictureSelector returns.
        File file = new File(dir, System.currentTimeMillis() + "_" + index);
        InputStream in = getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
        String compressPath = null;
        // Compression here only downsamples by powers of two until the longest side is at most
        // 1280 px, then writes a JPEG at quality 80, where PictureSelector runs its own
        // compressor; a copy that does not decode as an image keeps its own path as the compressed
        // path.
        if (compress && PictureMimeType.pictureToVideo(type) == 1) {
            Bitmap bitmap = decode(file.getPath(), COMPRESS_SIDE);
            if (bitmap == null) {
                compressPath = file.getPath();
            } else {
                File small = new File(dir, file.getName() + ".jpg");
                OutputStream smallOut = new FileOutputStream(small);
                try {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, smallOut);
                } finally {
                    smallOut.close();
                }
                bitmap.recycle();
                compressPath = small.getPath();
            }
        }
        return new LocalMedia(file.getPath(), compressPath, type);
    }

    /** Decodes the file halving its size until the longest side is at most maxSide; null if it is no image. */
    private static Bitmap decode(String path, int maxSide) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > maxSide) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /** Images in an ImageView, video and audio in a VideoView; a tap on an image closes it. */
    private void showPreview(String path, String type) {
        if (PictureMimeType.pictureToVideo(type) == 1) {
            ImageView image = new ImageView(this);
            int side = Math.max(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
            image.setImageBitmap(decode(path, side));
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            setContentView(image);
        } else {
            VideoView video = new VideoView(this);
            video.setMediaController(new MediaController(this));
            video.setVideoPath(path);
            setContentView(video);
            video.start();
        }
    }
}
