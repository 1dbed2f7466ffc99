package app.quarador.volumenew.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A folder of songs: its name, its path and the songs found in it.
 */
public class FolderModel {
    private String name;
    private String path;
    private List<AudioModel> lstAudio = new ArrayList<>();

    public FolderModel(String name, String path) {
        this.name = name;
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public List<AudioModel> getLstAudio() {
        return lstAudio;
    }
}
