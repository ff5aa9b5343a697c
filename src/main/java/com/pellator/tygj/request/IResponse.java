/*
 * Declares the message and numeric code accessors that a response object exposes.
 */
package com.pellator.tygj.request;

public interface IResponse {
	
    String getMsg();
    
    int getCode();
}
