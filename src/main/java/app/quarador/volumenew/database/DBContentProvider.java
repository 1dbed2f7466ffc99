/*
 * Reads music from the device's MediaStore and turns each row into an AudioModel, sorted by
 * display name. Each title comes from the file's own metadata, read by MediaMetadataRetriever in
 * getNameAudio, with the display name as the fallback. Album art is given either as a content URI
 * built from the album id or as the embedded picture bytes. Every method that opens a
 * MediaMetadataRetriever passes it to release, which ignores any errors raised while closing it.
 */
package app.quarador.volumenew.database;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import app.quarador.volumenew.model.AudioModel;

import java.util.ArrayList;

public class DBContentProvider {
    public static ArrayList<AudioModel> getAllListSong(Context context) {
        ArrayList<AudioModel> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            // If the query throws, the cursor stays null and the method returns an empty list.
            cursor = context.getContentResolver()
                .query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, MediaStore.Audio.Media.IS_MUSIC+ " != 0", null, MediaStore.Audio.Media.DISPLAY_NAME + " ASC");
        } catch (Exception ex) {
        }
        if (cursor != null && cursor.moveToFirst()) {
            // Column indices are looked up once, before the loop, and reused for every row.
            int indexID = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID);
            int indexArtis = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST);
            int indexDuration = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION);
            int indexData = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA);
            int indexTitle = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME);
            int indexAlbum = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM);
            int indexIdALbum = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID);
            do {
                AudioModel model = new AudioModel();

                long id = cursor.getLong(indexID);
                String artist = cursor.getString(indexArtis);
                long duration = cursor.getLong(indexDuration);
                String data = cursor.getString(indexData);
                // DATA holds a file path, and getNameAudio parses it as a Uri to read metadata, so
                // every song costs one retriever open.
                String title = getNameAudio(context, data, cursor.getString(indexTitle));
                String album = cursor.getString(indexAlbum);
                long idAlbum = cursor.getLong(indexIdALbum);

                // The art URI is built from the album id alone and is not checked, so it may point
                // to art that does not exist.
                model.setUriImage(getAlbumartURI(idAlbum).toString());
                model.setDuration(duration);
                // Only empty strings become "<Unknown>"; a null artist stays null because
                // "".equals(null) is false.
                model.setArctis("".equals(artist) ? "<Unknown>" : artist);
                model.setData(data);
                model.setTitle("".equals(title) ? "<Unknown>" : title);
                model.setId(id);
                model.setAlbum("".equals(album) ? "<Unknown>" : album);
                model.setIdAlbum(idAlbum);
                // skip clips of 10 seconds or less
                if (duration > 10000) {
                    list.add(model);
                }
            } while (cursor.moveToNext());
        }
        // Closed whether or not any rows were read.
        if (cursor != null) {
            cursor.close();
        }
        return list;
    }


    /**
     * albumId is unboxed to long, so it must not be null.
     */
    public static Uri getAlbumartURI(Long albumId) {
        Uri sArtworkUri = Uri.parse("content://media/external/audio/albumart");
        return ContentUris.withAppendedId(sArtworkUri, albumId);
    }

    /**
     * Returns the metadata title when there is one; if the title is missing or any step throws, it
     * returns fullName. The finally block releases the retriever on every path.
     */
    public static String getNameAudio(Context context, String path, String fullName) {
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            Uri audioUri = Uri.parse(path);

            mmr.setDataSource(context, audioUri);
            String title = mmr
                .extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
            if (title != null) {
                return title;
            }
        } catch (Exception e) {
            return fullName;
        } finally {
            release(mmr);
        }
        return fullName;
    }

    /**
     * Unlike getAlbumartURI, this one decodes the whole bitmap just to check that art exists. It
     * returns null when there is no descriptor, when decoding fails, or on any Exception or Error,
     * such as running out of memory.
     */
    public static Uri getAlbumartURI1(Context context, Long albumId) {
        Uri uri = null;
        ParcelFileDescriptor fd = null;
        Bitmap bm = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        try {
            Uri sArtworkUri = Uri
                .parse("content://media/external/audio/albumart");
            uri = ContentUris.withAppendedId(sArtworkUri, albumId);
            fd = context.getContentResolver().openFileDescriptor(uri, "r");
            if (fd != null) {
                bm = BitmapFactory.decodeFileDescriptor(
                    fd.getFileDescriptor(), null, options);
                fd.close();
            }
        } catch (Error ee) {
        } catch (Exception e) {
        }

        if (bm != null) {
            return uri;
        } else {
            return null;
        }
    }

    /**
     * Returns the embedded cover bytes, or null when the file has none or the retriever fails.
     */
    public static byte[] getAlbumart(String path, Context context) {
        byte[] art = null;
        MediaMetadataRetriever retr = new MediaMetadataRetriever();
        try {
            Uri uri = Uri.parse(path);
            retr.setDataSource(context, uri);
            art = retr.getEmbeddedPicture();
        } catch (Exception e) {
            art = null;
        }
        release(retr);
        return art;
    }

    /**
     * Ignores exceptions from release, so cleanup never makes the calling method fail.
     */
    private static void release(MediaMetadataRetriever retriever) {
        try {
            retriever.release();
        } catch (Exception e) {
        }
    }
}
