package com.dorvotor.rer.shortcasesinsurgery.objects;

/**
 * One entry of the country spinner: a name and the drawable id of its flag (0 when no drawable
 * has the flag's name).
 */
public class Country {
    /**
     * An int field that is never set is also 0, so 0 reads as "no flag".
     */
    private int flag;
    private String name;

    public int getFlag(){
        return this.flag;
    }
    public void setFlag(int flag){
        this.flag=flag;
    }

    public String getName(){
        return this.name;
    }
    public void setName(String name){
        this.name=name;
    }
}
