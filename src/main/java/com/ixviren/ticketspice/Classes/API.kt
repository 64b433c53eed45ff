/*
 * Holds the chosen backend environment and builds server addresses from it. setBaseUrl stores the
 * environment and caches the API base address, while getControlPanelUrl and getScanningUrl work
 * out their addresses from the stored environment on every call. The DEV addresses include
 * devNumber, so setDevNumber must run before setBaseUrl for the cached base to use it; the two
 * computed getters pick up a later change straight away.
 */
package com.ixviren.ticketspice.Classes

class API
{
    // Starts as PRODUCTION to match the starting baseUrl, so the getters agree even before
    // setBaseUrl is called.
    private var environment: Utils.Environment = Utils.Environment.PRODUCTION
    private var baseUrl: String = "https://api.scanhost.example/v1/scanning/"
    private var devNumber: String = ""

    fun onCreate(): Boolean
    {
        // Only baseUrl is reset to the production address; environment keeps whatever value it
        // had.
        baseUrl = "https://api.scanhost.example/v1/scanning/"
        return false
    }

    fun setBaseUrl(environment: Utils.Environment)
    {
        this.environment = environment

        baseUrl =
                when(environment)
                {
                    Utils.Environment.PRODUCTION -> "https://api.scanhost.example/v1/scanning/"
                    // devNumber is read when this runs, so with devNumber "3" the host begins with
                    // "api.dev3.".
                    Utils.Environment.DEV -> "https://api.dev$devNumber.scanhost-staging.example/v1/scanning/"
                    Utils.Environment.CPO -> "https://api.cpo.scanhost-staging.example/v1/scanning/"
                    Utils.Environment.RC -> "https://api.rc.scanhost-staging.example/v1/scanning/"
                    Utils.Environment.FIREWATCH -> "https://api.firewatch.scanhost-staging.example/v1/scanning/"
                }
    }

    fun getBaseUrl(): String
    {
        return baseUrl
    }

    fun getEnv(): Utils.Environment
    {
        return environment
    }

    fun getControlPanelUrl(): String
    {
        return when(environment) {
            Utils.Environment.PRODUCTION -> "https://manage.scanhost.example"
            Utils.Environment.DEV -> "https://manage.dev$devNumber.scanhost-staging.example"
            Utils.Environment.CPO -> "https://manage.cpo.scanhost-staging.example"
            Utils.Environment.RC -> "https://manage.rc.scanhost-staging.example"
            Utils.Environment.FIREWATCH -> "https://manage.firewatch.scanhost-staging.example"
        }
    }

    fun getScanningUrl(): String
    {
        return when(environment)
        {
            // Unlike baseUrl, these scanning addresses have no version segment.
            Utils.Environment.PRODUCTION -> "https://api.scanhost.example/scanning/"
            Utils.Environment.DEV -> "https://api.dev$devNumber.scanhost-staging.example/scanning/"
            Utils.Environment.CPO -> "https://api.cpo.scanhost-staging.example/scanning/"
            Utils.Environment.RC -> "https://api.rc.scanhost-staging.example/scanning/"
            Utils.Environment.FIREWATCH -> "https://api.firewatch.scanhost-staging.example/scanning/"
        }
    }

    fun setDevNumber(number: String)
    {
        devNumber = number
    }

    fun getDevNumber(): String
    {
        return devNumber
    }
}
