package app.quarador.volumenew.model;

import java.io.Serializable;

/**
 * One song read from the media store. Serializable so it can travel to ServicePlayAudio as an
 * Intent extra.
 */
public class AudioModel implements Serializable {
    private long id;
    private String title;
    private String arctis;
    private String album;
    private long idAlbum;
    private String data;
    private String uriImage;
    private long duration;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getArctis() {
        return arctis;
    }

    public void setArctis(String arctis) {
        this.arctis = arctis;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public void setIdAlbum(long idAlbum) {
        this.idAlbum = idAlbum;
    }

    /**
     * The file path from the media store's DATA column.
     */
    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setUriImage(String uriImage) {
        this.uriImage = uriImage;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
