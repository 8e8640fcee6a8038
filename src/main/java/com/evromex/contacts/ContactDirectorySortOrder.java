package com.evromex.contacts;

public class ContactDirectorySortOrder implements java.io.Serializable {
}
