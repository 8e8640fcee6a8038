package com.evromex.ifx.persistence.param;

public class ContactDirectorySearchParameters implements java.io.Serializable {
}
