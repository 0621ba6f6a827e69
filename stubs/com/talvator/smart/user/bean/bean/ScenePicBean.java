package com.talvator.smart.user.bean.bean;

/**
 * Stand-in for the SDK's scene picture bean: which scene (type and id) shows which picture.
 */
public class ScenePicBean {
    private Integer type;
    private Integer id;
    private String name;
    private Integer pic;

    public Integer getType() {
        return type;
    }

    public ScenePicBean setType(Integer type) {
        this.type = type;
        return this;
    }

    public Integer getId() {
        return id;
    }

    public ScenePicBean setId(Integer id) {
        this.id = id;
        return this;
    }

    public ScenePicBean setName(String name) {
        this.name = name;
        return this;
    }

    public Integer getPic() {
        return pic;
    }

    public ScenePicBean setPic(Integer pic) {
        this.pic = pic;
        return this;
    }
}
