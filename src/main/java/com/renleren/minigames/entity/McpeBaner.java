package com.renleren.minigames.entity;

/**
 * A banner of the More page: a picture under assets/files/ and the package whose store page it
 * opens.
 */
public class McpeBaner {

    private String image;
    private String packageName;

    public McpeBaner(String image, String packageName) {
        this.image = image;
        this.packageName = packageName;
    }

    public String getImage() {
        return image;
    }

    public String getPackageName() {
        return packageName;
    }
}
