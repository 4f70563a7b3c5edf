package com.tencent.aisee.network.model;

import java.io.Serializable;

/** A handler of feedbacks (the internal form's "@" search). */
public class Member implements Serializable {
    public String name;

    public String getName() {
        return name;
    }
}
