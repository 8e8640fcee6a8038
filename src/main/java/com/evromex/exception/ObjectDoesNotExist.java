/*
 * ApplicationException reporting that an object of a given class was not found, identified either
 * by numeric id or by code. The identifier not supplied is set to null. The message uses
 * clazz.getName(), so clazz must not be null.
 */
package com.evromex.exception;

import com.evromex.framework.exception.ApplicationException;

public class ObjectDoesNotExist extends ApplicationException {

	
	Class<?> clazz;
	Long id;
	String code;
	
	private static final long serialVersionUID = 1L;
	
	public ObjectDoesNotExist(Class<?> clazz, Long id) {
		super(clazz.getName()+" does not exist in database with id="+id);
		this.clazz=clazz;
		this.id=id;
		this.code=null;
	}
	
	public ObjectDoesNotExist(Class<?> clazz, String code) {
		super(clazz.getName()+" does not exist in database with code="+code);
		this.clazz=clazz;
		this.code=code;
		this.id=null;
	}
	
	

}
