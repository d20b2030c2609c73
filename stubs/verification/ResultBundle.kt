// Stand-in for the phone-verification SDK's data bundle: named values of a verification step.
package verification

class ResultBundle : HashMap<String, String>()
