package com.evrotia.goscreenlock.theme.elegance.getjar.view;

/**
 * Tags for the previous, next and play/pause buttons, read by the shared music click listener.
 */
public enum BottomDragLayout$MUSIC_TYPE
{
  PRE,
  NEXT,
  PLAYPAUSE
}
