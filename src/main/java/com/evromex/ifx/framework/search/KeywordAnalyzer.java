/*
 * Analyzer that turns each field's whole input into a single token, so identifier fields match
 * only as exact complete values.
 */
package com.evromex.ifx.framework.search;

import java.io.Reader;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.analysis.KeywordTokenizer;
import org.apache.lucene.analysis.TokenStream;

public final class KeywordAnalyzer extends Analyzer {
  public TokenStream tokenStream(String fieldName, Reader reader) {
    return new KeywordTokenizer(reader);
  }
}
