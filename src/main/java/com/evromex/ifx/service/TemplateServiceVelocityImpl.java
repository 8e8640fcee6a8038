/*
 * Renders a template string with the Velocity engine given to the constructor and returns the
 * output as a string. It merges the caller's parameters plus a date helper, and an IOException
 * from rendering is rethrown as ApplicationException.
 */
package com.evromex.ifx.service;

import com.evromex.framework.exception.ApplicationException;

import java.io.IOException;
import java.io.StringWriter;
import java.util.Map;

import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.VelocityEngine;
import org.apache.velocity.tools.generic.DateTool;

public class TemplateServiceVelocityImpl implements TemplateService
{
  private VelocityEngine velocityEngine;

  public TemplateServiceVelocityImpl(VelocityEngine velocityEngine)
  {
    this.velocityEngine = velocityEngine;
  }

  @Override
  public String merge(String templateText, Map<String, ? extends Object> params)
    throws ApplicationException
  {
    // The caller's map backs the context. "dateFormat" is put after it, so a caller entry under
    // that key is replaced in the context by the DateTool.
    VelocityContext context = new VelocityContext((Map) params);
    context.put("dateFormat", new DateTool());

  	StringWriter stringWriter = new StringWriter();
  	try
    {
	  	// The name passed here is only the log tag Velocity uses when it reports problems in this
	  	// template. The output goes into the writer.
	  	velocityEngine.evaluate(context, stringWriter, "email-template", templateText );
    }
    catch (IOException ioe)
    {
      throw new ApplicationException(ioe);
    }

  	return stringWriter.toString();
  }

}
