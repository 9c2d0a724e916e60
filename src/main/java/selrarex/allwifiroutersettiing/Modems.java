package selrarex.allwifiroutersettiing;

/**
 * Plain data holder for one router entry: brand, model, default user name and default password,
 * each with a getter and setter and no checks on null or empty values.
 */
public class Modems {

    private String brand, model, default_userName, default_password;

    public Modems(String brand, String model, String default_userName, String default_password) {
        this.brand = brand;
        this.model = model;
        this.default_userName = default_userName;
        this.default_password = default_password;
    }

    public String getBrand() {
        return brand;
    }

    /**
     * Joins the lower-case and upper-case forms of the brand, so "Ab" gives "abAB"; a null brand
     * throws NullPointerException.
     */
    public String getCombinedString() {
        return getBrand().toLowerCase()+
                getBrand().toUpperCase();
    }

    public String getDefault_password() {
        return default_password;
    }

    public String getDefault_userName() {
        return default_userName;
    }



    public String getModel() {
        return model;
    }



    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setDefault_password(String default_password) {
        this.default_password = default_password;
    }

    public void setDefault_userName(String default_userName) {
        this.default_userName = default_userName;
    }

    public void setModel(String model) {
        this.model = model;
    }
}
