/*
 * A plain bean of three string fields with matching getters and setters. Nothing is validated or
 * defaulted, so each field is null until set, and nothing stops two instances from sharing a
 * cateid.
 */
package jalrolix.statuscollections.enjoyentertain.Model;

/**
 * One category, matched to items by AppDataModel.getVidcateid().
 */
public class Categorymodel {

    private String cateid;
    private String image;
    private String categoryname;

    public String getCateid() {
        return cateid;
    }

    public void setCateid(String cateid) {
        this.cateid = cateid;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getCategoryname() {
        return categoryname;
    }

    public void setCategoryname(String categoryname) {
        this.categoryname = categoryname;
    }
}
