package com.renleren.minigames.entity;

import java.util.ArrayList;

/**
 * One map of assets/maps.json: its localized title and description, the world file under
 * assets/files/ and the names of its pictures there.
 */
public class McpeMap {

    private String title;
    private String description;
    private String file;
    private ArrayList<String> images;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    public void setImages(ArrayList<String> images) {
        this.images = images;
    }
}
