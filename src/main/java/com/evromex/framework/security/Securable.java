package com.evromex.framework.security;

public interface Securable {
}
