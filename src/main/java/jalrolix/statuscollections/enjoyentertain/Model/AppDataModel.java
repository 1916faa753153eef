/*
 * A plain bean: four string fields, each with a getter and a setter that store and return it
 * unchanged. Nothing is validated, so a field stays null until it is set, and a blank value passes
 * through as it is.
 */
package jalrolix.statuscollections.enjoyentertain.Model;

/**
 * One item: a wallpaper image and a video status, in the category vidcateid.
 */
public class AppDataModel {

    private String name;
    private String image;
    private String video;
    private String vidcateid;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getVidcateid() {
        return vidcateid;
    }

    public void setVidcateid(String vidcateid) {
        this.vidcateid = vidcateid;
    }
}
