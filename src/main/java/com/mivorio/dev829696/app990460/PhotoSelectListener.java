package com.mivorio.dev829696.app990460;

/**
 * Told which photo of the grid was tapped.
 */
public interface PhotoSelectListener {
    /**
     * index is the tapped photo's position in the grid.
     */
    void onPhotoSelected(int index);
}
