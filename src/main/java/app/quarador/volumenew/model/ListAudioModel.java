/*
 * Process-wide holder for one shared list of AudioModel entries.
 */
package app.quarador.volumenew.model;

import java.util.ArrayList;
import java.util.List;

public class ListAudioModel {
    private static ListAudioModel instance;

    private ListAudioModel() {
    }

    private List<AudioModel> lstData = new ArrayList<>();

    /**
     * Returns the live list, so a caller's changes are seen by every other user of the instance.
     */
    public List<AudioModel> getLstData() {
        return lstData;
    }

    /**
     * Swaps in the given reference rather than copying its entries.
     */
    public void setLstData(List<AudioModel> lstData) {
        this.lstData = lstData;
    }

    /**
     * @return instance
     * @description singleton accessor, creates the instance on first use
     */
    public static synchronized ListAudioModel getInstance() {
        if (instance == null) {
            instance = new ListAudioModel();
        }
        return instance;
    }
}
