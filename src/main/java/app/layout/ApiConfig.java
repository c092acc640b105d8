/*
 * Keeps the purchase service's key, secret and base URL in one shared, mutable instance whose
 * constructor fills them with default values.
 */
package app.layout;

public final class ApiConfig {
        public static ApiConfig instance = new ApiConfig();
        
        public String purchaseKey;
        public String purchaseSecret;
        public String baseUrl;
            
        public ApiConfig() {
            this.purchaseKey = "YOUR_PURCHASE_KEY";
            this.purchaseSecret = "YOUR_PURCHASE_SECRET";
            this.baseUrl = "https://purchase-api.example/v1.2";
        }
        
        
        /**
         * Returns 0 whatever the shared instance holds, even when instance has been set to null.
         */
        public static int getStatus() {
            var config = ApiConfig.instance;
            if (config != null) {
            }
            return 0;
        }
}
