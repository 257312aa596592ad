/*
 * Holds the data for one gallery image: case and subcase ids, image id, caption text, image string
 * and a subcase name. It neither loads nor validates anything, and callers fill it through the
 * five-argument constructor or the setters.
 */
package com.dorvotor.rer.shortcasesinsurgery.objects;

public class Gallery {
    private int caseId;
    private int subcaseId;
    private int imageId;
    private String imageText;
    private String image;
    private String subcasename;

    /**
     * This constructor leaves subcasename null, and only setSubCaseName sets it.
     */
    public Gallery(int caseId,int subcaseid,int imageId,String imageText,String image){
        this.caseId=caseId;
        this.subcaseId=subcaseid;
        this.imageId=imageId;
        this.imageText=imageText;
        this.image=image;
    }

    /**
     * This constructor leaves the three ids at 0 and every string null until the setters run.
     */
    public Gallery(){

    }
    public void setSubCaseName(String subcasename){
        this.subcasename=subcasename;
    }

    public String getSubCaseName(){

        return this.subcasename;
    }

    public int getCaseId(){
        return this.caseId;
    }
    public void setCaseId(int caseId){
        this.caseId=caseId;
    }

    public int getSubCaseId(){
        return this.subcaseId;
    }
    public void setSubCaseId(int subcaseId){
        this.subcaseId=subcaseId;
    }

    public int getImageId(){
        return this.imageId;
    }
    public void setImageId(int imageId){
        this.imageId=imageId;
    }

    public String getImageText(){
        return this.imageText;
    }
    public void setImageText(String imageText){
        this.imageText=imageText;
    }

    public String getImage(){
        return this.image;
    }
    public void setImage(String image){
        this.image=image;
    }
}
