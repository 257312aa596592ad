/*
 * Holds the user's profile fields, hash and premium flag, and carries them to and from the
 * database. RegistrationUtilDAO.Register reads it through the Get methods to build a row, and
 * RegistrationUtilDAO.GetUser fills a blank instance through the Set methods. No field is checked,
 * so any string may be null.
 */
package com.dorvotor.rer.shortcasesinsurgery.objects;

public class User {
    private String firstname;
    private String lastname;
    private String gender;
    private String email;
    private String mobile;
    private String country;
    private String profession;
    private String university;
    private String hash;
    /**
     * Register never reads this value and always stores 0, while GetUser copies the premium column
     * back into it.
     */
    private int premium;

    /**
     * The argument order differs from the field order: country comes before email and mobile, and
     * hash is last. Premium is not an argument, so it stays 0.
     */
    public User(String firstname,String lastname,String gender,String country,String profession,String university,String email,String mobile,String hash){
        this.hash = hash;
        this.firstname = firstname;
        this.lastname = lastname;
        this.gender = gender;
        this.country = country;
        this.profession = profession;
        this.university = university;
        this.email = email;
        this.mobile = mobile;
    }

    /**
     * GetUser builds its result from this constructor and never calls SetHASH, so hash stays null
     * there.
     */
    public User(){
    }

    public String GetFirstName(){
        return this.firstname;
    }

    public String GetLastName(){
        return this.lastname;
    }

    public String GetGender(){
        return this.gender;
    }

    public String GetCountry(){
        return this.country;
    }

    public String GetProfession(){
        return this.profession;
    }

    public String GetUniversity(){
        return this.university;
    }

    public String GetEmail(){
        return this.email;
    }

    public String GetMobile(){
        return this.mobile;
    }

    public String GetHash(){
        return this.hash;
    }

    public int GetPremium(){
        return this.premium;
    }

    public void SetFirstName(String firstname){
        this.firstname = firstname;
    }

    public void SetLastName(String lastname){
        this.lastname = lastname;
    }

    public void SetGender(String gender){
        this.gender = gender;
    }

    public void SetCountry(String country){
        this.country = country;
    }

    public void SetProfession(String profession){
        this.profession = profession;
    }

    public void SetUniversity(String university){
        this.university = university;
    }

    public void SetEmail(String email){
        this.email = email;
    }

    public void SetMobile(String mobile){
        this.mobile = mobile;
    }

    public void SetHASH(String hash){
        this.hash = hash;
    }

    public void SetPremium(int premium){
        this.premium = premium;
    }
}
