package com.tencent.aisee.views.doodleview;

/** The shape that the graph and text modes put on a picture. */
public enum DrawType {
    RECT,
    ARROW,
    TEXT
}
