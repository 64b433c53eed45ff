/*
 * Holds the base URL for the scanning API and switches it by Utils.Environment. devNumber is a
 * plain accessor for number, which is placed into the DEV host. onCreate resets the URL to the
 * default it started with and always returns false.
 */
package com.ixviren.ticketspice.Classes

class NewAPI{

    private var environment: Utils.Environment = Utils.Environment.PRODUCTION
    var devNumber: String
        get() {
            return number
        }
        set(value){
            number = value
        }
    private var number:String = ""

    private var baseUrl: String = "https://api.vendor.example/v1/scanning/"

    fun onCreate(): Boolean {
        baseUrl = "https://api.vendor.example/v1/scanning/"
        return false
    }

    fun getBaseUrl():String{
        return baseUrl
    }
    fun setBaseUrl(environment: Utils.Environment){
        this.environment = environment
        baseUrl = when(environment){
            Utils.Environment.PRODUCTION -> "https://api.vendor.example/scanning/"
            Utils.Environment.RC -> "https://api.rc.vendor.example/scanning/"
            Utils.Environment.FIREWATCH -> "https://api.firewatch.vendor.example/scanning/"
            Utils.Environment.CPO -> "https://api.cpo.vendor.example/scanning/"
            // number is read at call time and placed right after "dev" in the host. So devNumber
            // must be set before DEV is chosen, and changing it later takes effect only after
            // another setBaseUrl call.
            Utils.Environment.DEV -> "https://api.dev${number}.vendor.example/scanning/"
        }
    }
}
