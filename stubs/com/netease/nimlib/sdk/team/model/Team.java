// Stand-in for the NetEase IM SDK (com.netease.nimlib): a small local IM. Not the vendor's code.
package com.netease.nimlib.sdk.team.model;

import java.io.Serializable;
import java.util.List;

public class Team implements Serializable {
    private final String id;
    private final String name;
    private final String creator;
    private final List<String> members;

    public Team(String id, String name, String creator, List<String> members) {
        this.id = id;
        this.name = name;
        this.creator = creator;
        this.members = members;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCreator() {
        return creator;
    }

    public int getMemberCount() {
        return members.size();
    }
}
