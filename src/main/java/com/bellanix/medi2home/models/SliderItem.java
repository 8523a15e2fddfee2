/*
 * Holds one slider entry as an image address and a description, both exposed only through getters.
 */
package com.bellanix.medi2home.models;

public class SliderItem {
    /**
     * Starts with a fixed default string, and the class has no setter, so nothing in this class
     * ever replaces it.
     */
    private String imageUrl= "https://www.google.com/search?q=%D8%B7%D8%A8%D9%8A%D8%B9%D8%A9&sxsrf=ALiCzsapbjPOzdb29Ayj27f2rKqvRv-oIw:1658131584732&tbm=isch&source=iu&ictx=1&vet=1&fir=QWY4kmc7PxEg3M%252C0_A-i5PXg2n8xM%252C_%253BYJ3NLSdapaEuSM%252C0_A-i5PXg2n8xM%252C_%253Bt36jhL9Cw-FpWM%252CuUlPOoJo1sOj2M%252C_%253Bs-KTAtfB2HguWM%252Cn-C74UxBOCVRZM%252C_%253BRF1JwVUZ0E-JyM%252CUy3p1NBqLJtHCM%252C_%253BPWdzXQ9_5pam0M%252C6BshoCR3G833AM%252C_%253BoXDUP0hGlK-opM%252CU0BKUIQPxeJZ_M%252C_%253BHl7KKUKgMiSl8M%252CEPU715OKRMX9bM%252C_%253B34KXlCihbVwM6M%252C6BshoCR3G833AM%252C_%253BdoXY7gojpHwBNM%252Ccbnuz_mafKsbRM%252C_%253BqiJTRX4xj0MJFM%252COKwcjcNoCDvucM%252C_%253BMv9Aodniz-1lUM%252CRLJpMyEaqF-lxM%252C_%253BJr1yXlbYxFfHbM%252CS3tiLBxdOtkO0M%252C_%253Bn-GE6HaxsL7cBM%252CqCcyxBSYWo7V9M%252C_&usg=AI4_-kQ0_RJhmCCWa1qfrisuFeYrwxbHVg&sa=X&ved=2ahUKEwji2eTA_YH5AhUAiP0HHZppBNsQ9QF6BAgEEAE#imgrc=t36jhL9Cw-FpWM";
    /**
     * Has no initializer or setter, so a newly constructed instance returns null from
     * getDescription.
     */
    private String description;

    public String getDescription() {
        return description;
    }



    public String getImageUrl() {
        return imageUrl;
    }
}
